/*
 * Validates the configured face modules, deploys their models and starts IFace, and later undoes
 * this. initialize runs four validators over the modules, installs each module's feature models
 * under the app's "dot" files directory, and records the modules on the model installer. It then
 * initializes IFace with the license bytes and the model path, and asks FaceHandlerFactory for a
 * handler. deinitialize clears the recorded modules, closes and drops the factory's handler, then
 * terminates IFace. It expects a handler from a completed initialize.
 */
package com.bribetra.dot.face

import android.content.Context
import com.bribetra.dot.capture.DotFaceModuleChecks
import com.bribetra.dot.capture.FaceHandlerFactory
import com.bribetra.dot.capture.IFaceInitializer
import com.bribetra.dot.capture.LicenseValidator
import com.bribetra.dot.capture.ListCallback
import com.bribetra.dot.capture.ModuleCategoryValidator
import com.bribetra.dot.capture.ModuleDependencyValidator
import com.bribetra.dot.capture.ModuleVersionChecker
import com.bribetra.dot.core.DotLibrary
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.core.Logger2
import com.bribetra.dot.core.license.LicenseFile
import com.bribetra.iface.IFace
import java.io.File

/**
 * IFace library representation that follows [DotLibrary] interface.
 */
class DotFaceLibrary @JvmOverloads constructor(
        private val configuration: DotFaceLibraryConfiguration,
        private val dotFaceLibrary: DotFaceModuleChecks = DotFaceModuleChecks.INSTANCE
) : DotLibrary {

    override val id = LibraryId.FACE

    override fun initialize(context: Context, licenseFile: LicenseFile) {
        val iFaceInitializer = dotFaceLibrary.iFaceInitializer
        val license = licenseFile.license
        val validators = listOf<ListCallback>(
            LicenseValidator(license),
            ModuleCategoryValidator(),
            ModuleDependencyValidator(),
            ModuleVersionChecker()
        )
        val modelDeployer = iFaceInitializer.modelInstaller
        val modules = configuration.modules
        // Every validator checks the selected modules before anything is deployed
        for (validator in validators) {
            validator.accept(modules)
        }
        // All feature lists are joined in module order, and a feature shared by two modules
        // appears twice.
        val models = modules.flatMap { it.features }
        val directory = File(context.filesDir, "dot")
        // The installer gets the base directory before it is created. mkdir makes only this last
        // level, which works because filesDir is the parent.
        modelDeployer.baseDir = directory
        if (!directory.exists()) {
            directory.mkdir()
        }
        // Any installing failure is rethrown as a RuntimeException. IFace is then not initialized
        // and no modules are recorded.
        val modelsPath = try {
            modelDeployer.installing(context.resources, ArrayList(models))
        } catch (e: Exception) {
            throw RuntimeException("Unable to deploy IFace models.", e)
        }
        modelDeployer.models.addAll(modules)
        IFaceInitializer.initialize(licenseFile.bytes, modelsPath)
        val tag = IFaceInitializer.TAG
        Logger2.debug(tag, "Creating FaceHandler...")
        // The returned handler is not kept here. deinitialize later reads it from
        // FaceHandlerFactory.handler.
        FaceHandlerFactory.getFaceHandler(configuration)
        Logger2.debug(tag, "FaceHandler created successfully.")
    }

    override fun deinitialize() {
        dotFaceLibrary.iFaceInitializer.modelInstaller.models.clear()
        val tag = IFaceInitializer.TAG
        Logger2.debug(tag, "Closing FaceHandler...")
        // Closing and clearing the handler under the factory class lock keeps them together.
        // handler!! throws NullPointerException when no handler is set, such as a second
        // deinitialize.
        synchronized(FaceHandlerFactory::class.java) {
            FaceHandlerFactory.handler!!.close()
            FaceHandlerFactory.handler = null
        }
        Logger2.debug(tag, "FaceHandler closed.")
        Logger2.debug(tag, "Terminating IFace...")
        IFace.getInstance().terminate()
        Logger2.debug(tag, "IFace terminated.")
    }
}
