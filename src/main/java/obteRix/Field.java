/*
 * Holds a column name and an optional alias and renders them as one entry of an SQL select list;
 * it is the plain IField that FieldFormula can wrap.
 */
package obteRix;

public class Field implements IField {
	private String fieldName;
	private String qualifiedName = "";
	
	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Field(FieldType fieldType) {
		// A field built from a FieldType keeps the empty alias, so getSQLField returns the bare
		// name, such as "step".
		fieldName = fieldType.getFieldName();
	}
	
	public Field(String fieldName, String qualifiedName) {
		this.fieldName = fieldName;
		this.setQualifiedName(qualifiedName);
	}
	
	
	private String getQualifiedName() {
		return qualifiedName;
	}

	private void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	public String getSQLField() {
		String sqlField = fieldName;
		// The alias is appended only when it is non-empty, so the name "step" with the alias "s"
		// gives "step as s".
		if (getQualifiedName()!=null && !getQualifiedName().equals("")){
			sqlField += " as " + getQualifiedName();
		}
		return sqlField; 
	}

}
