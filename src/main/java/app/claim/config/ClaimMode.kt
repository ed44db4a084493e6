/*
 * Defines two claim modes that share one feature key and differ only in claim type.
 */
package app.claim.config

sealed class ClaimMode(
  val featureKey: String? = "ab_test_delivery_autoClaim",
  val claimType: String,
) {
  object AutoClaim : ClaimMode(claimType = "auto_claim")

  object ManualClaim : ClaimMode(claimType = "manual_claim")
}
