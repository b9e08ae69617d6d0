package obteRix.factory;

/**
 * One value of a stacked bar chart: its group, subgroup and part.
 */
public class Tupla {
	String grupo;
	String subgrupo;
	String partData;
	double valor;

	public Tupla(String grupo, String subgrupo, String partData, double valor) {
		this.grupo = grupo;
		this.subgrupo = subgrupo;
		this.partData = partData;
		this.valor = valor;
	}

	/**
	 * The "|" separator keeps keys apart: groups "1" and "12" give "1|12|x", while "11" and "2"
	 * give "11|2|x".
	 */
	public String getClave() {
		return grupo + "|" + subgrupo + "|" + partData;
	}

	public String getGroupValue(String groupLabel) {
		return groupLabel + " " + grupo;
	}

	public String getPartValue(String partLabel) {
		return partLabel + " " + partData;
	}

	// The chart maps series to stack groups by exactly this string
	public String getElemento(String partLabel) {
		// Subgroup "1", label "Species" and part "10" give "1 (Species 10)".
		return subgrupo + " (" + getPartValue(partLabel) + ")";
	}
}
