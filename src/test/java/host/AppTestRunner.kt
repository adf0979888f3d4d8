/*
 * Extends Robolectric's runner with three steps around the creation of each test's application.
 * The content-provider switch must be set before super.beforeTest, which sets the application up.
 * Permission grants and the measurement service binding both need that application, so they follow
 * it.
 */
package host

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric, the app's host here, started as Android starts an app: the content providers of the
 * manifest (Firebase's init provider) are created before Application.onCreate, and the manifest's
 * install-time (normal) permissions are granted, as Android grants them when the app is installed,
 * and Firebase Analytics' measurement service of the manifest can be bound (FirebaseAnalyticsRecorder).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // Found by name at run time on the sandbox's test environment. If the method is missing,
        // NoSuchMethodException fails every test.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
        grantInstallTimePermissions(sandbox)
        // bootstrappedClass loads the recorder inside the sandbox, so its static method reaches
        // the sandbox's application.
        sandbox.bootstrappedClass<Any>(FirebaseAnalyticsRecorder::class.java).getMethod("bindMeasurementService").invoke(null)
    }

    /** The sandbox's own classes are reached by name: this runner is loaded outside it. */
    private fun grantInstallTimePermissions(sandbox: Sandbox) {
        val application = sandbox.bootstrappedClass<Any>(RuntimeEnvironment::class.java).getMethod("getApplication").invoke(null)
        val packageManager = application.javaClass.getMethod("getPackageManager").invoke(application)
        val packageName = application.javaClass.getMethod("getPackageName").invoke(application)
        // GET_PERMISSIONS makes the returned package info carry requestedPermissions.
        val packageInfo = packageManager.javaClass.getMethod("getPackageInfo", String::class.java, Int::class.javaPrimitiveType)
            .invoke(packageManager, packageName, PackageManager.GET_PERMISSIONS)
        @Suppress("UNCHECKED_CAST")
        val requested = packageInfo.javaClass.getField("requestedPermissions").get(packageInfo) as Array<String>? ?: return
        // The shadowOf overload is looked up with the sandbox's own Application class, matching
        // the application instance.
        val shadowApplication = sandbox.bootstrappedClass<Any>(Shadows::class.java)
            .getMethod("shadowOf", sandbox.bootstrappedClass<Any>(Application::class.java)).invoke(null, application)
        // Only permissions that are both requested and install-time are granted. For example, a
        // manifest asking for INTERNET and CAMERA gets INTERNET only.
        shadowApplication.javaClass.getMethod("grantPermissions", Array<String>::class.java)
            .invoke(shadowApplication, requested.filter { it in INSTALL_TIME_PERMISSIONS }.toTypedArray())
    }

    private companion object {
        /** The permissions of the manifest that Android's protection level "normal" grants at install. */
        val INSTALL_TIME_PERMISSIONS = setOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.NFC)
    }
}
