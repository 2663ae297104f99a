#!/usr/bin/env python3
"""Writes each unpacked AAR's R class from its R.txt, as the Android build would.

Usage: aar_r.py AAR_DIR OUT_DIR. The package comes from the AAR's AndroidManifest.xml. A
resource gets one id wherever it appears (the app's merged R gives every library the same
value), with package byte 0x7f; styleable arrays and indices stay as R.txt gives them.
"""
import os
import re
import sys

aar_dir, out_dir = sys.argv[1], sys.argv[2]
ids = {}


def resource_id(kind, name):
    key = (kind, name)
    if key not in ids:
        ids[key] = 0x7F000000 | (len(ids) + 1)
    return ids[key]


for lib in sorted(os.listdir(aar_dir)):
    r_txt = os.path.join(aar_dir, lib, "R.txt")
    manifest = os.path.join(aar_dir, lib, "AndroidManifest.xml")
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    classes = {}
    for line in open(r_txt):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        java_type, kind, name, value = parts
        if java_type == "int[]":
            field = "int[] %s = new int[] %s;" % (name, value.strip())
        elif kind == "styleable":
            field = "int %s = %s;" % (name, value.strip())
        else:
            field = "int %s = 0x%08x;" % (name, resource_id(kind, name))
        classes.setdefault(kind, []).append(field)
    if not classes:
        continue
    path = os.path.join(out_dir, *package.split("."))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, "R.java"), "w") as out:
        out.write("package %s;\n\npublic final class R {\n" % package)
        for kind, fields in sorted(classes.items()):
            out.write("  public static final class %s {\n" % kind)
            for field in fields:
                out.write("    public static final %s\n" % field)
            out.write("  }\n")
        out.write("}\n")
