/*
 * Builds the profile lazy column as a single item whose content drives the Compose composer by
 * hand. Sections are emitted in a fixed order, each gated by a ProfileUiState flag: the
 * no-restaurants message, email, main content, feedback, tutorial and legal, then either the guest
 * register button or the delete-account section. Click handlers are method references on the view
 * model. Each is cached in the composer's remembered slot, so recomposing with the same view model
 * reuses it.
 */
package profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as h_2
import androidx.compose.runtime.internal.composableLambdaInstance
import app.layout.asComposable
import app.layout.emit

/** Lambda that builds the content of the profile lazy column. */
class ProfileLazyColumnContent(
    private val state: ProfileUiState,
    private val viewModel: ProfileViewModel,
    private val changed: Int
) : (LazyListScope) -> Unit {
    /**
     * Passing null for both key and contentType leaves the item with the default key and content
     * type.
     */
    public override fun invoke(lazyListScope: LazyListScope) = lazyListScope.item(
    null,
    null,
    composableLambdaInstance(-1026662423, true) { itemScope: LazyItemScope, composer: h_2, i: Int ->
      if ((i and 0x51) == 16 && composer.skipping) {
        // When bit 4 alone is set among the 0x51 bits and composer.skipping is true, the whole
        // item keeps its previous output.
        composer.skipToGroupEnd()
      } else {
        // Every group started below is closed by exactly one end call; adding or removing a
        // section must keep them paired.
        composer.startReplaceableGroup(-1201610929)
        // Shown only when the state reports no restaurants; the message includes the user's email.
        if (state.isShowNoRestaurants) {
          composer.emit { notConnectedMessage(state.userEmail) }
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1201610826)
        // Guests never see the email section; every other user does.
        if (!state.isGuestUser) {
          composer.emit { emailSection(state.userEmail) }
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1201610734)
        if (state.isShowMainContent) {
          // The main content is the profile screen's restaurant list.
          composer.emit { ProfileScreen(viewModel) }
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(1157296644)
        // The stored reference is reused unless changed reports a different viewModel or the
        // remembered value is the Composer.Empty sentinel. Only then is a new reference stored.
        val feedbackReceiver = viewModel
        // composer.changed compares viewModel with the value recorded in the previous composition
        // and records the new one.
        val feedbackReceiverChanged = composer.changed(feedbackReceiver)
        var feedbackAction = composer.rememberedValue()
        if (feedbackReceiverChanged || feedbackAction === h_2.Empty) {
          feedbackAction = feedbackReceiver::onFeedbackButtonClicked

          composer.updateRememberedValue(feedbackAction)
        }
        composer.endReplaceableGroup()
        // The cast is unchecked because the slot is typed Any?; this group only ever stores the
        // onFeedbackButtonClicked reference.
        composer.emit { feedbackSection(feedbackAction as Function0<Unit>) }
        // Every remembered handler below reuses key 1157296644; each group stays separate because
        // it starts only after the previous one has ended.
        composer.startReplaceableGroup(1157296644)
        val tutorialReceiver = viewModel
        val tutorialReceiverChanged = composer.changed(tutorialReceiver)
        var tutorialAction = composer.rememberedValue()
        if (tutorialReceiverChanged || tutorialAction === h_2.Empty) {
          tutorialAction = tutorialReceiver::onProductTutorialClicked

          composer.updateRememberedValue(tutorialAction)
        }
        composer.endReplaceableGroup()
        composer.emit { tutorialSection(tutorialAction as Function0<Unit>) }
        // This group is opened even when legal is hidden, so the end call always has a match.
        composer.startReplaceableGroup(-1201610480)
        // The privacy and technology handlers are remembered only inside this branch, so hiding
        // the legal section drops their slots.
        if (state.isShowLegal) {
          val analyticsEnabled = state.isAnalyticsEnabled
          composer.startReplaceableGroup(1157296644)
          val privacyReceiver = viewModel
          val privacyReceiverChanged = composer.changed(privacyReceiver)
          var privacyAction = composer.rememberedValue()
          if (privacyReceiverChanged || privacyAction === h_2.Empty) {
            privacyAction = privacyReceiver::onPrivacyButtonClicked

            composer.updateRememberedValue(privacyAction)
          }
          composer.endReplaceableGroup()
          val privacyClick = privacyAction as Function0<Unit>
          composer.startReplaceableGroup(1157296644)
          val technologyReceiver = viewModel
          val technologyReceiverChanged = composer.changed(technologyReceiver)
          var technologyAction = composer.rememberedValue()
          if (technologyReceiverChanged || technologyAction === h_2.Empty) {
            technologyAction = technologyReceiver::onTechnologyPreferencesButtonClicked

            composer.updateRememberedValue(technologyAction)
          }
          composer.endReplaceableGroup()
          // The analytics toggle is passed as a new method reference on each run rather than
          // through a remembered slot.
          composer.emit { legalSection(analyticsEnabled, privacyClick, technologyAction as Function0<Unit>,
            viewModel::onAnalyticsSwitchToggle) }
        }
        composer.endReplaceableGroup()
        // Exactly one branch runs, and each opens its own outer group with a distinct key, so
        // switching guest status swaps the register button for the delete section.
        if (state.isGuestUser) {
          composer.startReplaceableGroup(-1201610057)
          composer.startReplaceableGroup(1157296644)
          val guestReceiver = viewModel
          val guestReceiverChanged = composer.changed(guestReceiver)
          var guestRegisterAction = composer.rememberedValue()
          if (guestReceiverChanged || guestRegisterAction === h_2.Empty) {
            guestRegisterAction = guestReceiver::onGuestRegisterButtonClick

            composer.updateRememberedValue(guestRegisterAction)
          }
          composer.endReplaceableGroup()
          // The label is the shared GuestRegisterButtonSingletons instance, so every composition
          // reuses the same lambda.
          composer.emit { actionButton(guestRegisterAction as Function0<Unit>, GuestRegisterButtonSingletons.`lambda-1`.asComposable()) }
          composer.endReplaceableGroup()
        } else {
          composer.startReplaceableGroup(-1201609949)
          composer.startReplaceableGroup(1157296644)
          val deleteReceiver = viewModel
          val deleteReceiverChanged = composer.changed(deleteReceiver)
          var deleteAccountAction = composer.rememberedValue()
          if (deleteReceiverChanged || deleteAccountAction === h_2.Empty) {
            deleteAccountAction = deleteReceiver::onDeleteAccountClicked

            composer.updateRememberedValue(deleteAccountAction)
          }
          composer.endReplaceableGroup()
          // Non-guest users get the delete-account section in place of the register button.
          composer.emit { deleteAccountSection(deleteAccountAction as Function0<Unit>) }
          composer.endReplaceableGroup()
        }
      }
    }.asComposable<@Composable LazyItemScope.() -> Unit>(),
  )
}
