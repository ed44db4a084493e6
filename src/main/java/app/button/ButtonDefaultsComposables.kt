package app.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** ButtonDefaults.buttonColors for source-level composables, which cannot pass the composer. */
@Composable
fun ButtonDefaults.buttonColors(size: ButtonSize, buttonType: ButtonType) =
    buttonColors(size, buttonType, currentComposer, 0)
