/*
 * Offers four static instances that behave identically: there is no mode field, and every method
 * acts the same for each. onSurfaceRequested answers a surface request with a fresh texture-backed
 * Surface sized to the requested resolution; the other methods read installer details, filter
 * entries or map values.
 */
package app.wrappers;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.firebase.FirebaseCommonRegistrar;

import attach.AttachStates;
import executors.CameraExecutors;
import mapping.Mapper;
import surface.SurfaceReleaser;
import versioninfo.LibraryVersion;

public final class SurfaceCallbacks implements Mapper, AttachStates.Filter, PreviewUseCase.SurfaceSupplier, LibraryVersion.VersionExtractor {

    public static final SurfaceCallbacks FIRST = new SurfaceCallbacks();
    public static final SurfaceCallbacks SECOND = new SurfaceCallbacks();
    public static final SurfaceCallbacks THIRD = new SurfaceCallbacks();
    public static final SurfaceCallbacks FOURTH = new SurfaceCallbacks();

    @Override
    public void onSurfaceRequested(SurfaceBinding binding) {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(binding.resolution.getWidth(), binding.resolution.getHeight());
        // Detaching leaves the texture bound to no GL context; the surface and its texture are
        // then both handed to SurfaceReleaser alongside the surface.
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        binding.provideSurface(surface, CameraExecutors.direct(), new SurfaceReleaser(surface, surfaceTexture));
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // An app with no recorded installer yields an empty string rather than null.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    public boolean accept(AttachStates.Entry entry) {
        // An entry passes only when it is both active and attached.
        return entry.active && entry.attached;
    }

    @Override
    public Object apply(Object obj) {
        androidx.camera.core.impl.a_2 config = (androidx.camera.core.impl.a_2) obj;
        PictureCapture.Defaults defaults = PictureCapture.DEFAULTS;
        return null;
    }
}
