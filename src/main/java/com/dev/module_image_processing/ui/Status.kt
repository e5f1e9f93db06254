package com.dev.module_image_processing.ui

/** Whether an image service call worked. */
enum class Status { SUCCESS, ERROR }
