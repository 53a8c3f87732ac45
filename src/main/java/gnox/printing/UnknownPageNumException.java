package gnox.printing;

/** The number of pages to show is not known.
 */
public class UnknownPageNumException extends Exception {
}
