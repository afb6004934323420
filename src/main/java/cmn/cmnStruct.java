package cmn;

/**
 * Common data structure of the calling program (global parameters); the search window keeps it
 * for its caller and reads no member of it.
 */
public class cmnStruct {
}
