/*
 * Declares a strategy that derives initial numeric parameters from application data, and initial
 * text parameters from that data plus those numbers.
 */
package obteRix.factory;

import obteRix.data.AbstractObteRixData;
import obteRix.parameterParser.ParameterParserException;

import java.util.Map;

public interface IParametersStrategy {

	public Map<String, Number> getInitialParameters(AbstractObteRixData data) 
										throws ParameterParserException;

	public Map<String, String> getInitialTextParameters(AbstractObteRixData data, Map<String,Number> parameters)
										throws ParameterParserException;

}
