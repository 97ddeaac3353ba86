package app.request;

/**
 * A request about one entity, named by its entity id, that carries a number value with it.
 */
public class IdentifiedRequest extends BaseRequest {
    Double value;
}
