/*
 * Holds typed references to the QR scanning screen under a root constraint layout, which getView
 * returns: the camera preview, graphic overlay, capture button, hint text and top and bottom
 * panels. It is built only through its constructor and looks up no views itself.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics.GraphicOverlay;

public final class QrScanBinding implements LayoutBinding {
    public final Button captureButton;
    public final GraphicOverlay overlay;
    public final AppCompatTextView hintText;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout root;

    public final ConstraintLayout topPanel;
    public final PreviewView previewView;

    /**
     * Arguments are positional. The first text view becomes hintText and the two inner layouts
     * become topPanel and bottomPanel in order. The last two text views are not stored.
     */
    public QrScanBinding(ConstraintLayout constraintLayout, GraphicOverlay graphicOverlay, Button button, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, PreviewView previewView) {
        this.root = constraintLayout;
        this.overlay = graphicOverlay;
        this.captureButton = button;
        this.hintText = appCompatTextView;
        this.topPanel = constraintLayout2;
        this.bottomPanel = constraintLayout3;
        this.previewView = previewView;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
