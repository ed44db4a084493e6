package encoding;

import java.io.IOException;
import java.util.HashMap;
import m9.d_2;
import m9.e_2;
import schema.SchemaWriter;
import model.ModelBuilder;

public final class OneLevelEncoder implements d_2 {
    /**
     * Created before the static block below runs, because static initializers run in textual
     * order.
     */
    public static final OneLevelEncoder instance = new OneLevelEncoder();

    static {
        // With a single tag, no addField step is needed and the chain goes straight to
        // addLastField.
        ModelBuilder builder = new ModelBuilder();
        builder.tag = 1;
        FieldTag tag = builder.build();
        HashMap map = new HashMap<>();
        SchemaWriter.addLastField(tag, map, tag, map);
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        OneLevelMessage message = (OneLevelMessage) object;
        e_2 context = (e_2) object2;
        throw null;
    }

}
