/*
 * Token kind numbers for the parameter parser, paired with tokenImage, whose entry at each kind's
 * index is that token's printable text, so tokenImage[ROWS] is "<@r".
 */
package obteRix.parameterParser;

public interface ParameterParserConstants {

  /**
   * Kinds count up from zero without gaps, which keeps each one aligned with its tokenImage entry.
   */
  int EOF = 0;
  int STRING = 1;
  int DOT = 2;
  int NUMBER = 3;
  int ID = 4;
  int DOLAR = 5;
  int LBRACE = 6;
  int RBRACE = 7;
  int COMMA = 8;
  int LSQUARE = 9;
  int RSQUARE = 10;
  int LPAR = 11;
  int RPAR = 12;
  int PLUS = 13;
  int MINUS = 14;
  int MUL = 15;
  int DIV = 16;
  int MOD = 17;
  int POW = 18;
  /**
   * Renumbering any kind means moving its tokenImage entry as well.
   */
  int LESS_THAN_COMMA = 19;
  int LESS_THAN = 20;
  int GREATER_THAN = 21;
  int ROWS = 22;
  int RANDOM = 23;
  int COLUMNS = 24;
  int CYCLES = 25;
  int SIMS = 26;
  int STEPS = 27;
  int NORMAL = 28;
  int MAX = 29;
  int SFUNC = 30;
  int FUNC = 31;
  int EXCL = 32;
  /**
   * POINTS shows as "..", while DOT shows as ".".
   */
  int POINTS = 33;

	// Lexical state.
  int DEFAULT = 0;

  // Literal token values.
  String[] tokenImage = {
    "<EOF>",
    "<STRING>",
    "\".\"",
    "<NUMBER>",
    "<ID>",
    "\"$\"",
    "\"{\"",
    "\"}\"",
    "\",\"",
    "\"[\"",
    "\"]\"",
    "\"(\"",
    "\")\"",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"/\"",
    "\"%\"",
    "\"^\"",
    "\"<,\"",
    "\"<\"",
    "\">\"",
    "\"<@r\"",
    "\"<@random\"",
    "\"<@c\"",
    "\"@cycles\"",
    "\"@sims\"",
    "\"@steps\"", 
    "\"<@ncdf\"",
    "\"<@max\"",
    "\"<@sfunc\"", 
    "\"<@func\"", 
    "\"<@excel\"",
    "\"..\"",
  };
}
