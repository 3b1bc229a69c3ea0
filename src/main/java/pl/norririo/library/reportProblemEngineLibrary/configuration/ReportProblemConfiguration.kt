package pl.norririo.library.reportProblemEngineLibrary.configuration

/**
 * How a report's photo is scaled: about this width in pixels, saved at this JPEG quality.
 */
object ReportProblemConfiguration {
    var photoScaleWidth = 1024
    var photoQuality = 80
}
