/*
 * Tests DotFaceLibrary and the module checks it relies on. A licence without face capture is
 * refused before any model is written. The three validators reject duplicate categories, missing
 * dependencies and version mismatches. ModelInstaller keeps only the listed models that match
 * their checksums. TestFaces clears the face state before and after each test, so module
 * activation does not carry from one test to the next.
 */
package com.bribetra.dot.face

import android.content.Context
import com.bribetra.dot.capture.FaceCheckType
import com.bribetra.dot.capture.ModelInstaller
import com.bribetra.dot.capture.ModelInstallerConfig
import com.bribetra.dot.capture.ModuleActivation
import com.bribetra.dot.capture.ModuleCategoryValidator
import com.bribetra.dot.capture.ModuleDependencyValidator
import com.bribetra.dot.capture.ModuleVersionChecker
import com.bribetra.dot.core.license.Contract
import com.bribetra.dot.core.license.License
import com.bribetra.dot.core.license.LicenseFile
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.expressionneutral.DotFaceExpressionNeutralModule
import com.bribetra.dot.face.modules.DotFaceModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule
import com.bribetra.dot.face.verification.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DotFaceLibraryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * There is one module per category, and the verification module's need for a detection module
     * is met, so this set passes every validator.
     */
    private val modules = listOf(DotFaceDetectionFastModule.of(), DotFaceExpressionNeutralModule.of(), DotFaceVerificationModule.of())

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    @Test
    fun initializeRefusesALicenceWithoutFaceCaptureBeforeDeployingAnyModel() {
        // The contract names a customer only, so it enables no face capture.
        val licence = LicenseFile("{}".toByteArray(), License(Contract(customer = "Pritedex")))

        val error = assertThrows(IllegalStateException::class.java) {
            DotFaceLibrary(DotFaceLibraryConfiguration(modules)).initialize(context, licence)
        }

        assertTrue(error.message!!.startsWith("Invalid license file for DOT Face library."))
        // No dot folder under filesDir shows that the refusal came before any model deployment.
        assertFalse(File(context.filesDir, "dot").exists())
        assertThrows(IllegalStateException::class.java) { ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION) }
    }

    @Test
    fun moduleChecksRejectBadModuleSets() {
        val fast = DotFaceDetectionFastModule.of()
        val validators = listOf(ModuleCategoryValidator(), ModuleDependencyValidator(), ModuleVersionChecker())
        // The full set must pass first, so each failure below comes from the set passed and not
        // from the validator.
        validators.forEach { it.accept(modules) }

        assertEquals("Requested modules contain more than one modules in category: DETECTION",
            assertThrows(IllegalArgumentException::class.java) { validators[0].accept(listOf(fast, fast)) }.message)
        assertEquals("Requested modules do not contain any of alternative dependent modules in category: DETECTION",
            assertThrows(IllegalArgumentException::class.java) {
                validators[1].accept(listOf(DotFaceVerificationModule.of()))
            }.cause!!.message)
        // Everything is delegated to the fast module except name, which the version checker reads
        // as the version, so 8.6.0 fails against the core's 8.6.1.
        val older = object : DotFaceModule by fast {
            override val name = "8.6.0"
        }
        assertTrue(assertThrows(IllegalArgumentException::class.java) { validators[2].accept(listOf(older)) }.message!!
            .endsWith("version 8.6.0 does not match core module version: 8.6.1"))

        // Only the installed modules are active.
        TestFaces.initialize(context, fast)
        // This passes silently because the fast module was installed; verification stays inactive
        // because its module was not.
        ModuleActivation.requireCategoryActive(FaceCheckType.DETECTION)
        assertEquals("Module category: 'VERIFICATION' is not activated.",
            assertThrows(IllegalStateException::class.java) { ModuleActivation.requireCategoryActive(FaceCheckType.VERIFICATION) }.message)
    }

    @Test
    fun modelInstallerKeepsOnlyTheListedModelsVerifiedAgainstTheirChecksums() {
        // With baseDir set to filesDir, the models folder is iface-models directly under it, where
        // the stale and corrupted files are planted.
        val installer = ModelInstaller(ModelInstallerConfig()).apply { baseDir = context.filesDir }
        val folder = File(context.filesDir, "iface-models").apply { mkdirs() }
        File(folder, "stale.solver").writeText("stale")
        val model = File(folder, "face-verification-fast.solver").apply { writeText("corrupted") }

        // Installing returns the folder's path, deletes the unlisted stale file and overwrites the
        // corrupted model with the raw resource's bytes.
        assertEquals(folder.absolutePath, installer.installing(context.resources, ArrayList(DotFaceVerificationModule.of().features)))

        assertEquals(listOf(model.name), folder.list()!!.toList())
        assertArrayEquals(context.resources.openRawResource(R.raw.face_verification_fast).use { it.readBytes() }, model.readBytes())
        // A model that matches its checksum is not copied again.
        model.setLastModified(1_000_000L)
        installer.installing(context.resources, ArrayList(DotFaceVerificationModule.of().features))
        assertEquals(1_000_000L, model.lastModified())
    }
}
