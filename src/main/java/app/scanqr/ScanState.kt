/*
 * Scan states the screen observes: idle at start, then scanning or stopped.
 */
package app.scanqr

sealed class ScanState {
  object IdleState : ScanState()
  object ScanningState : ScanState()
  object StoppedState : ScanState()
}
