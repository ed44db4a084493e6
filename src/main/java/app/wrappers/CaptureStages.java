/*
 * Builds capture bundles, which are immutable, non-empty lists of capture stages. The default
 * bundle holds a single default stage.
 */
package app.wrappers;

import cameraimpl.CaptureBundle;
import cameraimpl.CaptureStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages {
    public static final class CaptureStageBundle implements CaptureBundle {
        public final List<CaptureStage> stages;

        public CaptureStageBundle(List<CaptureStage> captureStages) {
            // Null and empty lists are rejected, so every bundle has at least one stage.
            if (captureStages != null && !captureStages.isEmpty()) {
                // Copying before wrapping detaches the bundle from later changes to the caller's
                // list, and the returned list rejects modification.
                this.stages = Collections.unmodifiableList(new ArrayList<>(captureStages));
            } else {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
        }

        @Override
        public List<CaptureStage> getCaptureStages() {
            return this.stages;
        }
    }

    public static CaptureBundle createDefaultBundle() {
        CaptureStage[] defaultCaptureStage = new CaptureStage[]{new CaptureStage.Default()};
        return new CaptureStageBundle(Arrays.asList(defaultCaptureStage));
    }
}
