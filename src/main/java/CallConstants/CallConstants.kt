package CallConstants

// The kinds and states of calls and SMS that the VoIP code records; the IMS database stores each
// by its constant name.

enum class CallCategory { AUDIO }

enum class CallDirection { INCOMING, OUTGOING }

enum class CallStatus { RECEIVED, MISSED, DECLINED, ENDED }

enum class SmsType { INCOMING, OUTGOING }

enum class MessageStatus { READ, UNREAD }

enum class DeliveryStatus { SUCCESSFUL, UNSUCCESSFUL }

enum class BlockStatus { TRUE, FALSE }
