package phoneinput

/** One entry of the country picker: ISO region code, international dialling code and display name. */
data class Country(val iso: String, val dialCode: Int, val name: String) {
    override fun toString(): String = "$name (+$dialCode)"
}
