package app.screens

/** The coupon codes' way to the QR code screen of one code. */
typealias ActionCouponCodesToQRCode = ActionCouponCodesFragmentToQRCodeFragment
