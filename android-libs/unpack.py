#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied into <target>/aar.

Each AAR goes to <target>/aar/<name>/ (res/ and AndroidManifest.xml for aapt); its classes.jar and
libs/*.jar go into <target>/classes, except androidx.test:monitor, which only the tests need and
which goes into <target>/monitor-classes."""
import glob, os, shutil, sys, zipfile

target = sys.argv[1]
for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    folder = os.path.join(target, "aar", name)
    shutil.rmtree(folder, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    classes = os.path.join(target, "monitor-classes" if name.startswith("monitor-") else "classes")
    for jar in ["classes.jar"] + sorted(glob.glob("libs/*.jar", root_dir=folder)):
        path = os.path.join(folder, jar)
        if os.path.exists(path):
            with zipfile.ZipFile(path) as z:
                for entry in z.namelist():
                    if not entry.endswith("/") and entry != "META-INF/MANIFEST.MF":
                        z.extract(entry, classes)
