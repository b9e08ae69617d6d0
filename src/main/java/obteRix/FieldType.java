package obteRix;

/**
 * Each constant carries its column name, which Field(FieldType) uses as-is in generated SQL.
 */
public enum FieldType {
    APPID("appId"), SIMULATION("simulation"), CYCLE("cycle"), STEP("step"), ENVIRONMENTID("environmentID"),
    LABELID("labelID"), OBJECT("object"), MULTIPLICITY("multiplicity");

    String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Create a Field Type with the given field name
     * @param fieldName field name
     */
    private FieldType(String fieldName) {
        this.fieldName = fieldName;
    }
}
