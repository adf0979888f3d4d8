package scan

/** The product scan handler as MainActivity imports it: app.scan.ProductScanHandler. */
typealias ProductScanHandler = app.scan.ProductScanHandler
