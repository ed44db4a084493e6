package encoding;

import java.io.IOException;
import java.util.HashMap;
import m9.d_2;
import m9.e_2;
import schema.SchemaWriter;
import com.telvinor.android.ui.widget.LiveDataUtils;
import model.ModelBuilder;

public final class ThreeLevelEncoderC implements d_2 {
    /**
     * Created before the static block below runs, because static initializers run in textual
     * order.
     */
    public static final ThreeLevelEncoderC instance = new ThreeLevelEncoderC();

    static {
        // Tags are numbered 1, 2, 3 in order. Each addField call returns the builder for the next
        // tag, and addLastField ends the chain.
        ModelBuilder builder = new ModelBuilder();
        builder.tag = 1;
        FieldTag tag = builder.build();
        HashMap map = new HashMap<>();
        ModelBuilder builder2 = LiveDataUtils.addField(tag, map, tag, map);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        ModelBuilder builder3 = LiveDataUtils.addField(tag2, map2, tag2, map2);
        builder3.tag = 3;
        FieldTag tag3 = builder3.build();
        HashMap map3 = new HashMap<>();
        SchemaWriter.addLastField(tag3, map3, tag3, map3);
    }

    @Override // m9.d_2
    public final void encode(Object obj, Object obj2) throws IOException {
        ThreeLevelMessageC message = (ThreeLevelMessageC) obj;
        e_2 context = (e_2) obj2;
        throw null;
    }
}
