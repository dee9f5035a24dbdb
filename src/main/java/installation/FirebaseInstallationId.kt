/*
 * Value holder pairing an installation id with an auth token, with equality and hashing over both
 * nullable fields.
 */
package installation

/** Firebase installation id together with its auth token. */
public class FirebaseInstallationId (val fid: String?, val authToken: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirebaseInstallationId) return false
        if (fid != other.fid) return false
        if (authToken != other.authToken) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so a null fid with a token hash of 5 gives 31*0+5 = 5.
        var result = fid?.hashCode() ?: 0
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
    }
}
