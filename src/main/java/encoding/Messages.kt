package encoding

/*
 * The message types that the logging encoders of this package take. The encoders only cast their
 * input to them (their encode bodies are `throw null`), so no fields are known.
 */
class AppInfo
class Attachment
class Batch
class BlockMessage
class ClaimListItem
class DetailMessage
class DeviceInfo
class Encodable
class EntryMessage
class Extra
class FiveLevelMessage
class FourFieldMessageA
class FourFieldMessageB
class FourFieldMessageC
class FourFieldMessageE
class FrameMessage
class HeaderMessage
class ItemMessage
class LogEvent
class LoginViewModel
class Message
class Metric
class NoteMessage
class OneLevelMessage
class Payload
class Report
class ReportMessage
class SampleMessage
class Screen
class SectionMessage
class SegmentMessage
class Session
class SessionEvent
class SingleFieldMessageA
class SingleFieldMessageB
class SixFieldMessageA
class SixFieldMessageB
class SixFieldMessageC
class SummaryMessage
class ThreeFieldMessageA
class ThreeFieldMessageB
class ThreeFieldMessageC
class ThreeLevelMessageA
class ThreeLevelMessageB
class ThreeLevelMessageC
class ThreeLevelMessageD
class ThreeLevelMessageE
class ThreeLevelMessageF
class TwoFieldMessage
class TwoLevelMessage
class UserProfile
