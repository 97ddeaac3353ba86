/*
 * Marks a result consumer whose result is a List, the kind ListResponseHandler takes.
 */
package progress;

import java.util.List;

@FunctionalInterface
public interface ListResultConsumer<O extends List> extends ResultConsumer<O> {

}
