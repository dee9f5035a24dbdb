package sdk

/* STAND-IN (see PaystackSdk.kt): the transaction a charge makes, known by the charge's reference. */
class Transaction(val reference: String)
