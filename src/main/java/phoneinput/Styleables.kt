package phoneinput

/** The attribute set IntlPhoneInput reads from its XML (values/attrs_bindmodels.xml). */
object Styleables {
    @JvmField
    val INTL_PHONE_INPUT: IntArray = com.smile.R.styleable.IntlPhoneInput
}
