/*
 * Carries one transform-info update as a Runnable: when run, it hands the stored info to the
 * stored listener, which must be a SurfaceTransformUpdater. Both mode values do exactly the same
 * thing.
 */
package app.wrappers;

import preview.SurfaceTransformUpdater;

public final class DelegatingRunnable implements Runnable {
    // Selects which of the shared callbacks this instance performs.
    public final int mode;

    /**
     * Cast to SurfaceTransformUpdater in run, so any other listener type fails with
     * ClassCastException there rather than at construction.
     */
    public final SurfaceBinding.TransformListener listener;
    public final SurfaceBinding.TransformInfo info;

    public DelegatingRunnable(SurfaceBinding.TransformListener listener, SurfaceBinding.TransformInfo info, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SurfaceBinding.TransformListener listener = this.listener;
                SurfaceBinding.TransformInfo info = this.info;
                ((SurfaceTransformUpdater) listener).onTransformInfo(info);
                return;
            }
            default: {
                SurfaceBinding.TransformListener listener = this.listener;
                SurfaceBinding.TransformInfo info = this.info;
                ((SurfaceTransformUpdater) listener).onTransformInfo(info);
                return;
            }
        }
    }
}
