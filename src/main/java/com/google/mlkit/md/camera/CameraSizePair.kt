package com.google.mlkit.md.camera

import com.google.android.gms.common.images.Size

/** A camera preview size and the picture size chosen with it. */
class CameraSizePair(val preview: Size, val picture: Size?)
