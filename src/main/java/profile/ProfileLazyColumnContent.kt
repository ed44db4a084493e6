package profile

import b1.h_2
import s0.f_2
import s0.k0_2

/** Lambda that builds the content of the profile lazy column. */
class ProfileLazyColumnContent(
    private val state: ProfileUiState,
    private val viewModel: ProfileViewModel,
    private val changed: Int
) : (k0_2) -> Unit {
    public override fun invoke(lazyListScope: k0_2) = c2.c_2.b(
    lazyListScope,
    null,
    null,
    i1.c_2.b(-1026662423, true) { itemScope: f_2, composer: h_2, i: Int ->
      if ((i and 0x51) == 16 && composer.B()) {
        composer.e()
      } else {
        // Every composer.f call below is closed by exactly one composer.F; adding or removing a
        // section must keep them paired.
        composer.f(-1201610929)
        if (state.isShowNoRestaurants) {
          NotConnectedMessage(state.userEmail, composer, 0, 0)
        }
        composer.F()
        composer.f(-1201610826)
        if (!state.isGuestUser) {
          EmailSection(state.userEmail, composer, 0, 0)
        }
        composer.F()
        composer.f(-1201610734)
        if (state.isShowMainContent) {
          // Passes bits 1 to 3 of changed; for example, 0x1f becomes 0xe.
          MainContentSection(viewModel, composer, changed and 0xe)
        }
        composer.F()
        composer.f(1157296644)
        // The stored reference is reused unless M reports a different viewModel or g() returns the
        // h_2.a_2.b sentinel. Only then is a new reference stored with z.
        val feedbackReceiver = viewModel
        val feedbackReceiverChanged = composer.M(feedbackReceiver)
        var feedbackAction = composer.g()
        if (feedbackReceiverChanged || feedbackAction === h_2.a_2.b) {
          feedbackAction = feedbackReceiver::onFeedbackButtonClicked

          composer.z(feedbackAction)
        }
        composer.F()
        FeedbackSection(feedbackAction as Function0<Unit>, composer, 0, 0)
        composer.f(1157296644)
        val tutorialReceiver = viewModel
        val tutorialReceiverChanged = composer.M(tutorialReceiver)
        var tutorialAction = composer.g()
        if (tutorialReceiverChanged || tutorialAction === h_2.a_2.b) {
          tutorialAction = tutorialReceiver::onProductTutorialClicked

          composer.z(tutorialAction)
        }
        composer.F()
        TutorialSection(tutorialAction as Function0<Unit>, composer, 0, 0)
        // This group is opened even when legal is hidden, so the F at the end always has a match.
        composer.f(-1201610480)
        if (state.isShowLegal) {
          val analyticsEnabled = state.isAnalyticsEnabled
          composer.f(1157296644)
          val privacyReceiver = viewModel
          val privacyReceiverChanged = composer.M(privacyReceiver)
          var privacyAction = composer.g()
          if (privacyReceiverChanged || privacyAction === h_2.a_2.b) {
            privacyAction = privacyReceiver::onPrivacyButtonClicked

            composer.z(privacyAction)
          }
          composer.F()
          val privacyClick = privacyAction as Function0<Unit>
          composer.f(1157296644)
          val technologyReceiver = viewModel
          val technologyReceiverChanged = composer.M(technologyReceiver)
          var technologyAction = composer.g()
          if (technologyReceiverChanged || technologyAction === h_2.a_2.b) {
            technologyAction = technologyReceiver::onTechnologyPreferencesButtonClicked

            composer.z(technologyAction)
          }
          composer.F()
          LegalSection(analyticsEnabled, privacyClick, technologyAction as Function0<Unit>,
            viewModel::onAnalyticsSwitchToggle, composer, 0, 0)
        }
        composer.F()
        // Exactly one of these two branches renders: guests get the register button and others the
        // delete section, each under its own group key.
        if (state.isGuestUser) {
          composer.f(-1201610057)
          composer.f(1157296644)
          val guestReceiver = viewModel
          val guestReceiverChanged = composer.M(guestReceiver)
          var guestRegisterAction = composer.g()
          if (guestReceiverChanged || guestRegisterAction === h_2.a_2.b) {
            guestRegisterAction = guestReceiver::onGuestRegisterButtonClick

            composer.z(guestRegisterAction)
          }
          composer.F()
          ActionButton(guestRegisterAction as Function0<Unit>, composer, 0, 0)
          composer.F()
        } else {
          composer.f(-1201609949)
          composer.f(1157296644)
          val deleteReceiver = viewModel
          val deleteReceiverChanged = composer.M(deleteReceiver)
          var deleteAccountAction = composer.g()
          if (deleteReceiverChanged || deleteAccountAction === h_2.a_2.b) {
            deleteAccountAction = deleteReceiver::onDeleteAccountClicked

            composer.z(deleteAccountAction)
          }
          composer.F()
          DeleteAccountSection(deleteAccountAction as Function0<Unit>, composer, 0, 0)
          composer.F()
        }
      }
    },
    3,
    null
  )
}
