/*
 * Snapshots a MutableRecord: the constructor copies its ten fields once, so later assignments on
 * the builder do not reach this object, though tags still refers to the same FixedList instance.
 * Any field may be null, and a null builder throws NullPointerException.
 */
package encoding;

public final class ImmutableRecord {
    public final String name;

    public final String street;

    public final String city;

    public final String postalCode;

    public final FixedList<String> tags;

    public final String phone;

    public final Boolean open;

    public final Boolean delivery;

    public final Boolean active;

    public final Integer count;

    public ImmutableRecord(MutableRecord builder) {
        this.name = builder.name;
        this.street = builder.street;
        this.city = builder.city;
        this.postalCode = builder.postalCode;
        this.tags = builder.tags;
        this.phone = builder.phone;
        this.open = builder.open;
        this.delivery = builder.delivery;
        this.active = builder.active;
        this.count = builder.count;
    }
}
