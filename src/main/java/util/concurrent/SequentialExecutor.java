/*
 * Marker subtype of Executor that declares no methods of its own.
 */
package util.concurrent;

import java.util.concurrent.Executor;

public interface SequentialExecutor extends Executor {
}
