package compliance;

import java.util.List;

import app.model3.ModuleInfo;

/**
 * Implemented by optional modules so the SDK can report their name and version.
 */
public interface ModuleInfoProvider {
    List<ModuleInfo> getModuleInfo();
}
