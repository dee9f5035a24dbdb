package viewmodel

/** The type of the chat bubble bindings' viewModel variable (SmsItemBinding); no member of it is read. */
class SmsItemViewModel
