/*
 * One class serves five interfaces: b casts its argument to byte[], a returns t9_2.r.a().L(), and
 * c builds an oa.c_2.a_2 for oa.a_2 from resolver.f(na.a_2.class). The four shared instances hold
 * no fields, so they differ only in identity.
 */
package encoding;

import a8.t9_2;

// transformer
public class MultiTransform implements n6.e_2, f9.g_2, n8.y0_2, r9.f_2, x7.t0_2 {

    public static final MultiTransform JSON_TRANSFORM = new MultiTransform();
    public static final MultiTransform BYTES_TRANSFORM = new MultiTransform();
    public static final MultiTransform PROTO_BYTES_TRANSFORM = new MultiTransform();
    public static final MultiTransform RAW_TRANSFORM = new MultiTransform();

    @Override
    public Object a() {
        n8.z0_2<Long> token = n8.a1_2.c;
        return t9_2.r.a().L();
    }

    @Override
    public Object c(f9.d_2 resolver) {
        return new oa.c_2.a_2(oa.a_2.class, resolver.f(na.a_2.class));
    }

    @Override
    public Object b(Object obj) {
        // A null argument passes through, and any argument that is not a byte[] throws
        // ClassCastException.
        return (byte[]) obj;
    }
}
