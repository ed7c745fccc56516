package a.renvazo.kia.route;

/**
 * Base of Route. Route declares all its own state.
 */
public abstract class RouteBase {
}
