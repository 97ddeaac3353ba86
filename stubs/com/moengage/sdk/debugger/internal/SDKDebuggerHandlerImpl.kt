// Stand-in for the MoEngage SDK debugger module, which no registry serves. It is no
// app.debug.SdkDebuggerHandler, so SdkDebuggerManager treats the module as not installed and
// reports no module info.
package com.moengage.sdk.debugger.internal

class SDKDebuggerHandlerImpl
