/*
 * Wraps one IField, and optionally a second, in an SQL expression that is either a binary operator
 * or a function call, and renders it with an optional alias through getSQLField. The clazz and
 * value strings steer the rendering: "Reference" takes the second operand from decoratedField2
 * instead of the argument list, "DirectString" inserts string arguments unquoted, and the value
 * "Reverse" puts the wrapped field last. Because getSQLField calls the wrapped fields' own
 * getSQLField, formulas can nest into larger expressions.
 */
package obteRix;

import java.util.ArrayList;
import java.util.List;

public class FieldFormula implements IField {
	private IField decoratedField1;
	private IField decoratedField2;
	private String formula;
	private String qualifiedName = "";
	private List<Object> arguments;
	private String clazz = null;	
	private String value = null;
	
	FieldFormula(IField field){
		decoratedField1 = field;
		arguments = new ArrayList<Object>(); 
	}
	
	FieldFormula(IField field, List<Object> arguments){
		decoratedField1 = field;
		// The caller's list is stored as it is, not copied, so later addArgument calls change that
		// same list.
		this.arguments = arguments; 
	}
	
	FieldFormula(String formula, IField field, List<Object> arguments, String qualifiedName){
		decoratedField1 = field;
		this.arguments = arguments;
		this.formula = formula;
		this.qualifiedName = qualifiedName;
	}
	
	FieldFormula(String formula, IField field, List<Object> arguments, String qualifiedName, String value, String clazz){
		decoratedField1 = field;
		this.arguments = arguments;
		this.formula = formula;
		this.qualifiedName = qualifiedName;
		this.value = value;
		this.clazz = clazz;
	}
	
	FieldFormula(String formula, IField field, List<Object> arguments, String qualifiedName, String value, String clazz, IField field2){
		decoratedField1 = field;
		this.arguments = arguments;
		this.formula = formula;
		this.qualifiedName = qualifiedName;
		this.value = value;
		this.clazz = clazz;
		this.decoratedField2 = field2;
	}
	
	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public void addArgument(Number n) {
		arguments.add(n);
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public void setQualifiedName(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	public String getSQLField() {
		String sqlField = "";
		// formula must be non-null here; the first two constructors leave it null.
		if (formula.equals("+") || formula.equals("-") || formula.equals("*") || formula.equals("/") || formula.equals("||")) {
			sqlField = "";
			String arg = "";
			if (this.getClazz()!=null && getClazz().equals("Reference")){
				arg = decoratedField2.getSQLField();
			}
			else{
				// Without "Reference", a binary formula uses only the first argument, so the list
				// needs at least one. For "||" that argument is quoted as a string literal: the
				// field step with "+" and [1] gives " (step + 1) ", and with "||" and ["a'b"]
				// gives " (step || 'a''b') ".
				arg = (formula.equals("||") ? "'" + arguments.get(0).toString().replace("'", "''") + "'" : arguments.get(0).toString() ); 
			}
			if (getValue()!=null && getValue().equals("Reverse")) {
				sqlField += " (" + arg + " " + formula + " " + decoratedField1.getSQLField() + ") ";
			}
			else{
				sqlField += " (" + decoratedField1.getSQLField() + " " + formula + " " + arg + ") ";
			}				
		}
		else{			
			// Any other formula is used as a function name: "round" over step with [2] gives
			// "round(step, 2)", and with the value "Reverse" it gives "round(2, step)".
			sqlField = formula + "(";
			if (getValue()!=null && getValue().equals("Reverse")) {
				if (this.getClazz()!=null && getClazz().equals("Reference")){
					sqlField += decoratedField2.getSQLField()+", " + decoratedField1.getSQLField();
				}
				else {
					for (Object n : arguments)
						if (n instanceof Number)
							sqlField += n.toString() + ", ";
						else {
							if (this.getClazz()!=null && getClazz().equals("DirectString")){
								sqlField += n + ", ";
							}
							else
								sqlField += "'" + String.valueOf(n).replace("'", "''") + "', ";
						}
					sqlField += decoratedField1.getSQLField();
				}
			}
			else{				
				sqlField += decoratedField1.getSQLField();
				if (this.getClazz()!=null && getClazz().equals("Reference")){
					sqlField += ", " + decoratedField2.getSQLField();
				}
				else {
					for (Object n : arguments)
						if (n instanceof Number)
							sqlField += ", " + n.toString();
						else {
							if (this.getClazz()!=null && getClazz().equals("DirectString")){
								sqlField += ", " + n;
							}
							else
								sqlField += ", '" + String.valueOf(n).replace("'", "''") + "'";
						}
				}
			}
			sqlField += ")";			
		}
		// A null or empty alias adds nothing; otherwise " as " and the alias follow the whole
		// expression.
		if (qualifiedName!=null && !qualifiedName.equals("")){
			sqlField += " as " + qualifiedName;
		}
		return sqlField;
	}

}
