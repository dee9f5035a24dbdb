/*
 * Inflates every layout listed in MAPPED through DataBindingUtil under the app theme and checks
 * two things per layout. First, the binding's simple class name must equal the name paired with
 * the layout. Second, every non-static field in the binding's class chain that holds a View or
 * another binding must be non-null. Failures are collected per layout instead of stopping the
 * loop, so one run reports every broken pair. A second test inflates the account picker sheet and
 * checks that its title and subtitle fields point at the views with the matching ids.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smile.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each layout com.smile.DataBinderMapperImpl maps inflates through DataBindingUtil into the binding
 * class the mapper names for it, which finds every view and included binding it declares.
 */
@RunWith(RobolectricTestRunner.class)
public class MappedLayoutsTest {

    /**
     * Layout resource names and expected binding simple names alternate: index i is a layout and i
     * + 1 is its binding. The same binding name may follow more than one layout, and each pair is
     * checked on its own.
     */
    private static final String[] MAPPED = {
        "activity_cellulant", "ProgressWebViewBindingImpl",
        "activity_chat", "RelativeFrameBinding",
        "activity_country_selection", "TripleLayoutBinding",
        "activity_drawer_webview", "WebScreenBinding",
        "activity_webview", "WebViewBindingImpl",
        "airtime_share_fragment", "QuickAmountFormBinding",
        "balance_fragment", "DashboardBindingImpl",
        "bundles_fragment", "TabsBinding3",
        "call_settings_fragment", "MainTabsBinding",
        "comm_otp_generate_fragment", "FormBinding4",
        "comm_otp_verfication_fragment", "ToolbarFormBinding2",
        "congrats_fragment", "ProgressScrollBinding",
        "contact_main_layout", "MainActivityBinding",
        "contacts_fragment", "TabPagerBinding",
        "contactus_fragment", "MenuItemsBindingImpl",
        "content_main", "ContentMainBinding",
        "dashboard_fragment", "HomeBinding",
        "data_bundle_fragment", "SubfilterListBindingImpl",
        "data_detail_fragment", "BundleListBinding",
        "data_plan_fragment", "BundleListBinding2",
        "data_share_fragment", "DataShareFragmentBinding",
        "favourite_contacts_fragment", "HeaderSectionBinding",
        "fragment_airtime_recharge", "QuickAmountBinding",
        "fragment_attachment_dialog", "TextRowBinding",
        "fragment_audio_call_initiation", "ItemCardBinding2",
        "fragment_bottom_dialer", "FilterLayoutBindingImpl",
        "fragment_bottomsheet_com_account_selection", "ButtonRecyclerBinding",
        "fragment_bottomsheet_msisdn_selection", "ButtonListItemBinding",
        "fragment_call_history", "AppBarBinding",
        "fragment_contact_details2", "ContactDetailViewBinding",
        "fragment_contact_list", "ListBindingImpl",
        "fragment_create_contact", "ProfileEditBinding",
        "fragment_data_voice_recharge", "CheckoutFormBindingImpl",
        "fragment_incoming_audio_call", "CardItemBinding2",
        "fragment_incoming_video_call", "MovingButtonItemBinding",
        "fragment_kyc_information", "ProfileDetailBinding",
        "fragment_new_chat", "ContentListBinding",
        "fragment_new_group_contact", "ContentBinding",
        "fragment_new_group_sms", "ChatInputBinding",
        "fragment_new_sms", "ChatDetailBinding",
        "fragment_nin_voice", "ConstraintButtonBindingImpl",
        "fragment_notif_image", "FragmentNotifImageBinding",
        "fragment_notificatione_detalis", "NotificationItemBindingImpl",
        "fragment_notifications", "NotificationListBinding2",
        "fragment_personal_information", "CustomerInfoBinding",
        "fragment_selected_sms_group", "SearchBarBinding",
        "fragment_specialoffers", "FragmentSpecialOffersBinding",
        "fragment_update_nin_information", "CheckoutBinding",
        "fragment_voice_recharge", "ProgressOverlayBinding",
        "group_chat_contact_item", "AvatarRowBinding",
        "guest_login_fragment", "FormScrollBinding",
        "history_purchase_fragment", "FilterResultBindingImpl",
        "history_sharing_fragment", "FilterHistoryBinding",
        "history_usage_fragment", "UsageHistoryBinding",
        "item_loading", "ProgressConstraintBinding",
        "layout_ad", "LinearImageBindingImpl",
        "layout_ad_dynamic", "ImageSliderBinding",
        "layout_ad_slider", "CircleIndicatorBinding",
        "layout_add_favourite_contact", "MainActivityBinding4",
        "layout_add_favourite_contact_item", "CardDetailBinding",
        "layout_airtime_balance", "BalanceDetailBindingImpl",
        "layout_audio_call_settings", "SettingsBinding2",
        "layout_bundle_sheet_fragment", "RecyclerBinding",
        "layout_call_history_item", "CallHistoryItemBinding",
        "layout_chat", "ChatAttachmentBinding",
        "layout_chat_contact_item", "ChatMessageBinding",
        "layout_chat_inbox", "ImageRecyclerBindingImpl",
        "layout_chat_inbox_item", "LayoutChatInboxItemBinding",
        "layout_contact_detail_line", "DividerBindingImpl",
        "layout_contact_item", "BundleItemBinding",
        "layout_contact_row_2", "BundleItemBinding2",
        "layout_contact_row_newchat", "ChatMessageBinding2",
        "layout_contact_row_newsms", "LayoutContactRowNewsmsBinding",
        "layout_dashboard_comm", "ListItemBinding",
        "layout_dashboard_detail_recent", "ChatMessageBinding3",
        "layout_device_sime_row", "SimDeviceItemBinding",
        "layout_dialer", "CropLayoutBindingImpl",
        "layout_dialer_line", "SingleLayoutBinding",
        "layout_dialog_row_data_bundle", "UnitCreditItemBinding",
        "layout_download_history", "ButtonTextBinding2",
        "layout_favourite_contact", "ItemImageBindingImpl",
        "layout_favourite_contact_item", "ButtonTextBinding2",
        "layout_general_alert_dialog", "ButtonPanelBinding",
        "layout_general_dialog", "DialogButtonsBinding",
        "layout_header_home", "AccountInfoBindingImpl",
        "layout_history_record", "SummaryBindingImpl",
        "layout_invite_dialog", "ButtonsProgressBinding",
        "layout_line_cropped", "ItemBinding",
        "layout_line_horizontal", "SeparatorBinding",
        "layout_logout_dialog", "RadioChoiceBinding2",
        "layout_number_picker_dialog", "RecyclerPanelBindingImpl",
        "layout_ongoing_audio_call", "CallItemBindingImpl",
        "layout_ongoing_video_call", "LayoutOngoingVideoCallBinding",
        "layout_outgoing_video_call", "CameraPreviewBindingImpl",
        "layout_password_dialog", "LoginFormBinding",
        "layout_payment_mode", "FilterRadioBinding",
        "layout_promo_bundle_dialog", "LayoutPromoBundleDialogBinding",
        "layout_quick_airtime_volume", "LayoutQuickAirtimeVolumeBinding",
        "layout_quick_amount", "SettingsBinding",
        "layout_recent_contact_row", "ChatMessageBinding4",
        "layout_row_bundle", "BundleDetailBinding3",
        "layout_row_noti_and_spcloffer", "NotificationItemBinding2",
        "layout_row_promo_bundle", "BundleDetailBindingImpl",
        "layout_row_user_account", "AccountItemBinding2",
        "layout_row_user_pay_by_account_id", "AccountsBalanceBinding",
        "layout_section_data_balance", "BalanceDetailViewBinding",
        "layout_section_sms", "VoiceMinBindingImpl",
        "layout_section_voice_balance", "VoiceMinutesBinding",
        "layout_selected_favourite_item", "AccountHeaderBindingImpl",
        "layout_setting_header", "ContainerBinding",
        "layout_setting_tile", "SwitchRowBinding",
        "layout_sharing_popup", "ImagePairBindingImpl",
        "layout_smile_voice_number_dialog", "FormInputBinding",
        "layout_sms", "SharingPopupBinding",
        "layout_sms_contact_item", "SmsMessageItemBinding",
        "layout_sms_detail_dialog", "TextPairBinding",
        "layout_sms_detail_fragment", "SharingToolbarBindingImpl",
        "layout_sms_fragment", "SharingToolbarV2BindingImpl",
        "layout_sms_inbox", "LayoutSmsInboxBinding",
        "layout_subfilter_data_bundles", "SubfilterTabsBindingImpl",
        "layout_subfilter_history_purchase", "SortOptionsBinding",
        "layout_subfilter_history_sharing", "SortRadioBinding",
        "layout_subfilter_history_usage", "LayoutSubfilterHistoryUsageBinding",
        "layout_video_call_settings", "LayoutVideoCallSettingsBinding",
        "layout_yopayment_dialog", "PaymentFormBinding",
        "login_fragment", "ProgressFormBinding",
        "my_profile_fragment", "ProfileHeaderBinding3",
        "mysmile_history_fragment", "TabsLayoutBindingImpl",
        "otp_fragment", "PinCodeScreenBinding",
        "otp_generation_fragment", "PhoneInputBinding",
        "paystack_card_payment_fragment", "CardFormViewBinding",
        "purchase_bundle_airtime_fragment", "ResultDetailBindingImpl",
        "purchase_bundle_fragment", "SummaryBinding",
        "recent_contact_card", "AccountFooterBindingImpl",
        "recent_contacts_fragment", "ListLoadingBinding",
        "recent_expanded_layout", "CallLogBinding",
        "recharge_airtime_detail_fragment", "WebContentBinding",
        "recharge_pager_fragment", "TabPagerBinding2",
        "recover_password_fragment", "PhoneFormBinding",
        "register_fragment", "FormFieldsBinding",
        "row_attached_smile_number", "AccountItemBinding",
        "row_data_blanace_dashboard", "CreditTextBindingImpl",
        "row_incoming_chat_bubble", "RowIncomingChatBubbleBinding",
        "row_out_going_chat_bubble", "RowOutGoingChatBubbleBinding",
        "row_selected_contact", "ItemTextBindingImpl",
        "row_user_data_bundle", "OrderDetailBinding",
        "set_password_fragment", "AccountFormBinding",
        "settings_fragment", "SettingsFragmentBinding",
        "share_pager_fragment", "SharePagerFragmentBinding",
        "sim_device_information_fragment", "ProfileBinding",
        "sms_detail_fragment", "RecyclerProgressBinding",
        "verification_code_fragment", "PinCodeBinding2",
        "verification_fragment", "SearchBarBindingImpl",
        "voice_balance_row", "CreditDetailBinding",
        "voice_bundle_fragment", "BundleListViewBinding",
        "voice_detail_fragment", "RelativeProgressListBinding",
        "voice_plan_fragment", "BundleListViewBinding",
        "voucher_fragment", "EditCodeBindingImpl",
        "constraint_card", "CallDetailsBinding",
    };

    @Test
    public void everyMappedLayoutBindsAllItsViews() throws Exception {
        // Wraps the application in AppTheme so the theme attributes the layouts reference resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Collects one message per failing layout, so all failures are reported together at the
        // end.
        List<String> failures = new ArrayList<>();
        // Steps by two to read one layout and its expected binding on each pass; for example, pass
        // i = 0 takes activity_cellulant and ProgressWebViewBindingImpl.
        for (int i = 0; i < MAPPED.length; i += 2) {
            String layout = MAPPED[i];
            try {
                // Looks the layout id up by name through reflection on R.layout; a name with no
                // such field throws NoSuchFieldException, which the catch records as that layout's
                // failure.
                int id = R.layout.class.getField(layout).getInt(null);
                // Inflates with no parent and attachToRoot false, so the binding wraps a detached
                // view tree; the generated mapper picks the binding class for this id.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, null, false);
                // Compares simple names only, so the expected entry must match the generated class
                // name exactly, including any Impl suffix.
                assertEquals(MAPPED[i + 1], binding.getClass().getSimpleName());
                // Walks from the concrete binding class up through its superclasses and stops at
                // ViewDataBinding, so fields declared in a generated base class and in its Impl
                // subclass are both checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        // Skips static fields and any field whose type is neither a View nor a
                        // ViewDataBinding, so only view references and included bindings must be
                        // set.
                        if (Modifier.isStatic(f.getModifiers()) || !(View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType()))) continue;
                        // Opens access so non-public fields can be read as well.
                        f.setAccessible(true);
                        // The message names the layout and the field, so the report shows exactly
                        // which view the binding left unset.
                        assertNotNull(layout + ": " + f.getName(), f.get(binding));
                    }
                }
            } catch (Throwable t) {
                // Any Throwable, including an assertion error, becomes one line naming the layout
                // and its expected binding. The cause is shown when there is one, so an exception
                // wrapped by reflection or inflation reports the underlying error.
                failures.add(layout + " -> " + MAPPED[i + 1] + ": " + (t.getCause() != null ? t.getCause() : t));
            }
        }
        // Passes only when no layout failed; otherwise the assertion message joins every failure
        // line with newlines.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    /**
     * Checks that the title and subtitle fields are bound to the views with those exact ids; a
     * non-null check alone would not notice if the two were swapped.
     */
    @Test
    public void theAccountPickerTitleAndSubtitleFieldsHoldTheirOwnViews() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The inflated binding is held as ButtonListBaseBinding, the type through which the
        // titleText and subtitleText fields are read.
        ButtonListBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_bottomsheet_msisdn_selection, null, false);
        assertEquals(R.id.title_text, binding.titleText.getId());
        assertEquals(R.id.subtitle_text, binding.subtitleText.getId());
    }
}
