/*
 * Holds ten public assignable fields, each null until set, that the ImmutableRecord constructor
 * copies.
 */
package encoding;

public final class MutableRecord {
    public String name;

    public String street;

    public String city;

    public String postalCode;

    public FixedList<String> tags;

    public String phone;

    public Boolean open;

    public Boolean delivery;

    public Boolean active;

    public Integer count;
}
