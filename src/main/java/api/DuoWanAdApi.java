package api;

/**
 * The task placement's calls, all declared by dw.DwAdBase.
 */
public interface DuoWanAdApi {
}
