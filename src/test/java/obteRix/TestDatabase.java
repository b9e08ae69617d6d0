package obteRix;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Points DAOFacade at a new database in a temporary folder, made with the example application.
 */
public class TestDatabase {

	public static void fresh() throws IOException {
		// Each call gets a new temporary folder, so every caller starts from the example
		// application.
		DAOFacade.setDatabaseDir(Files.createTempDirectory("obterix").resolve("database").toFile());
		DAOFacade.setAppId(1);
	}
}
