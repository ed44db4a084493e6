package encoding;

import java.io.IOException;
import java.util.HashMap;
import m9.d_2;
import m9.e_2;
import schema.SchemaWriter;
import com.telvinor.android.ui.widget.LiveDataUtils;
import model.ModelBuilder;

public final class TwoLevelEncoder implements d_2 {
    /**
     * Created before the static block below runs, because static initializers run in textual
     * order.
     */
    public static final TwoLevelEncoder instance = new TwoLevelEncoder();

    static {
        // Tags 1 and 2 in order. The builder returned by addField carries tag 2, which
        // addLastField then closes.
        ModelBuilder builder = new ModelBuilder();
        builder.tag = 1;
        FieldTag tag = builder.build();
        HashMap map = new HashMap<>();
        ModelBuilder builder2 = LiveDataUtils.addField(tag, map, tag, map);
        builder2.tag = 2;
        FieldTag tag2 = builder2.build();
        HashMap map2 = new HashMap<>();
        SchemaWriter.addLastField(tag2, map2, tag2, map2);
    }

    @Override // m9.d_2
    public final void encode(Object obj, Object obj2) throws IOException {
        TwoLevelMessage message = (TwoLevelMessage) obj;
        e_2 context = (e_2) obj2;
        throw null;
    }
}
