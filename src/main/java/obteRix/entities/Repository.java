/*
 * JPA entity for REPOSITORIES whose identity is only the pair repositoryPath and type, declared
 * through RepositoryPK. As a result, one path can be stored once for each type.
 */
package obteRix.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

@IdClass(RepositoryPK.class)
@Entity
@Table(name = "REPOSITORIES")
public class Repository implements Serializable {
	private static final long serialVersionUID = -4238953446378194086L;
	@Id
	@Column(name = "\"repositoryPath\"")
	private String repositoryPath;
	@Id
	@Column(name = "\"type\"")
	private String type;

	public String getRepositoryPath() {
		return this.repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
