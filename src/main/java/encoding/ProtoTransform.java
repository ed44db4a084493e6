/*
 * A transform type shared through three field-free instances. b casts its argument to byte[], so
 * null passes through and any other type throws ClassCastException. a returns t9_2.r.a().p(). Both
 * constructors produce identical objects.
 */
package encoding;

import a8.t9_2;

import android.view.View;

// transformer
public final class ProtoTransform implements n6.e_2, n8.y0_2, x7.t0_2, y1.a_2 {

    public static final ProtoTransform PROTO_TRANSFORM = new ProtoTransform();
    public static final ProtoTransform BYTES_TRANSFORM_ALT = new ProtoTransform();
    public static final ProtoTransform RAW_TRANSFORM_ALT = new ProtoTransform();

    public ProtoTransform() {
    }

    public ProtoTransform(View view) {
    }

    @Override
    public Object a() {
        n8.z0_2<Long> token = n8.a1_2.c;
        return t9_2.r.a().p();
    }

    @Override
    public Object b(Object obj) {
        return (byte[]) obj;
    }
}
