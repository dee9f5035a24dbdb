/*
 * Defines the payment options flow actions: loading, retrying, failing with a ProcessingError,
 * choosing from a MerchantResponse, handling a selected PaymentAction and showing the
 * IswPaymentResult.
 */
package app.payment.state

import com.dalverel.iswmobilesdk.shared.models.core.IswPaymentResult
import com.dalverel.iswmobilesdk.shared.models.payment.merchant.MerchantResponse

sealed class OptionsAction {
    object LoadOptions: OptionsAction()
    object Idle: OptionsAction()
    object Retry: OptionsAction()
    data class ErrorLoadingOptions(val error: ProcessingError) : OptionsAction()
    data class ChooseAnOption(val options: MerchantResponse): OptionsAction()
    data class ProcessSelectedOption(
        val option: PaymentAction
    ): OptionsAction()
    data class ShowPaymentResult(val result: IswPaymentResult): OptionsAction()
}
