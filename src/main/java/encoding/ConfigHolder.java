/*
 * Holds the given SourceParts and a new MutableRecord; each construction also calls
 * SingletonHolder.getInstance().
 */
package encoding;

public final class ConfigHolder {

    public final app.advertising.SourceParts source;
    public MutableRecord builder = new MutableRecord();

    public ConfigHolder(app.advertising.SourceParts sourceParts, int config) {
        source = sourceParts;
        SingletonHolder.getInstance();
    }
}
