#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. target/sources: the tree that the compilers read, src/main/java and stubs/ less the files
   on not-compiled.txt.
2. The AARs that maven-dependency-plugin copied: their classes.jar and libs/*.jar go into
   target/classes (test-scope ones into target/test-classes), their res/ into the aapt2 link.
3. aapt2 compile + link against Debian's framework-res.apk with --stable-ids made from the
   committed R classes; the build fails when a linked id differs from a committed one.
4. R classes that the code uses and nobody commits: com.bribetra.dot.camera.R and
   com.bribetra.dot.ui.R (the whole table), and each AAR's R from its R.txt, with the final ids.
5. com/android/tools/test_config.properties for Robolectric.

usage: android_build.py <project root> <module target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.pritedex.security"
UNCOMMITTED_R = ["com.bribetra.dot.camera", "com.bribetra.dot.ui"]
SOURCE_ROOTS = ["src/main/java", "stubs"]

root, target = (os.path.abspath(a) for a in sys.argv[1:3])
res_dir = os.path.join(root, "src/main/res")
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
work = os.path.join(target, "aapt")
gen = os.path.join(target, "generated-sources/aapt")


def fail(msg):
    sys.exit("android_build: " + msg)


def source_tree():
    skip = set()
    for line in open(os.path.join(root, "not-compiled.txt")):
        path = line.split("#")[0].strip()
        if path:
            skip.add(path)
    tree = os.path.join(target, "sources")
    shutil.rmtree(tree, ignore_errors=True)
    for top in SOURCE_ROOTS:
        for d, _, files in os.walk(os.path.join(root, top)):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, root)
                if not f.endswith((".java", ".kt")) or rel in skip:
                    continue
                dst = os.path.join(tree, os.path.relpath(src, os.path.join(root, top)))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def aar_package(z):
    m = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml"))
    return m.group(1).decode()


def unpack_aars():
    """Returns [(name, res dir or None, package, R.txt text)] for every AAR."""
    main = set(os.listdir(os.path.join(target, "aars")))
    aars = []
    for folder, classes in (("aars", "classes"), ("test-aars", "test-classes")):
        for name in sorted(os.listdir(os.path.join(target, folder))):
            if folder == "test-aars" and name in main:
                continue
            path = os.path.join(target, folder, name)
            out = os.path.join(work, "aar", name[:-4])
            with zipfile.ZipFile(path) as z:
                stamp = os.path.join(out, ".stamp")
                if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
                    shutil.rmtree(out, ignore_errors=True)
                    z.extractall(out)
                    for jar in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/.*\.jar$", n)]:
                        with zipfile.ZipFile(os.path.join(out, jar)) as j:
                            # Kotlin finds a library's top-level functions through its .kotlin_module.
                            j.extractall(os.path.join(target, classes),
                                         [n for n in j.namelist() if not n.startswith("META-INF/")
                                          or n.endswith(".kotlin_module")])
                    open(stamp, "w").close()
                rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
                res = os.path.join(out, "res")
                aars.append((name[:-4], res if os.path.isdir(res) else None, aar_package(z), rtxt))
    return aars


def committed_r():
    """{(type, name): value} of the committed R classes; they share one table."""
    ids = {}
    for d, _, files in os.walk(os.path.join(root, "src/main/java")):
        if "R.java" in files:
            ids.update(parse_r(open(os.path.join(d, "R.java")).read())[0])
    return ids


def parse_r(text):
    """({(type, name): int}, {styleable name: [ints]}) of an R.java."""
    ints, arrays = {}, {}
    sections = re.split(r"static final class (\w+)", text)
    for kind, body in zip(sections[1::2], sections[2::2]):
        for m in re.finditer(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;", body):
            ints[(kind, m.group(1))] = int(m.group(2), 0)
        for m in re.finditer(r"int\[\] (\w+)\s*=\s*\{([^}]*)\}", body):
            arrays[m.group(1)] = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
    return ints, arrays


def dotted_names():
    """R names whose resource name has dots (AppTheme_AppBarOverlay -> AppTheme.AppBarOverlay)."""
    names = {}
    for d, _, files in os.walk(res_dir):
        for f in files:
            if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                for n in re.findall(r'name="([^"]*\.[^"]*)"', open(os.path.join(d, f)).read()):
                    names[n.replace(".", "_")] = n
    return names


def compile_res(name, res):
    out = os.path.join(work, name + ".flat.zip")
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", out], check=True)
    return out


def link(aars, committed):
    dotted = dotted_names()
    stable = os.path.join(work, "stable-ids.txt")
    with open(stable, "w") as f:
        for (kind, name), value in sorted(committed.items()):
            if kind != "styleable":
                f.write("%s:%s/%s = 0x%08x\n" % (PACKAGE, kind, dotted.get(name, name), value))
    flats = []
    for name, res, _, _ in aars:
        if res:
            flat = os.path.join(work, name + ".flat.zip")
            if not os.path.exists(flat) or os.path.getmtime(flat) < os.path.getmtime(os.path.join(work, "aar", name, ".stamp")):
                compile_res(name, res)
            flats.append(flat)
    flats.append(compile_res("app", res_dir))
    java = os.path.join(work, "java")
    shutil.rmtree(java, ignore_errors=True)
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest, "--stable-ids", stable,
           "--auto-add-overlay", "--java", java, "-o", os.path.join(target, "resources.ap_")]
    for flat in flats:
        cmd += ["-R", flat]
    subprocess.run(cmd, check=True)
    return open(os.path.join(java, *PACKAGE.split("."), "R.java")).read()


def check_ids(committed, linked):
    wrong = ["%s/%s: committed 0x%08x, linked 0x%08x" % (k[0], k[1], v, linked[k])
             for k, v in sorted(committed.items()) if k in linked and linked[k] != v]
    if wrong:
        fail("linked ids differ from the committed R classes:\n  " + "\n  ".join(wrong))


def write_r(package, body):
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("package %s;\n\n%s" % (package, body))


def library_r(package, rtxt, ints, arrays):
    """An AAR's R class: the names its R.txt lists, with the ids of the linked table."""
    classes = {}
    for line in rtxt.splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        decl, kind, name = parts[0], parts[1], parts[2]
        if decl == "int[]":
            value = "{ %s }" % ", ".join("0x%08x" % v for v in arrays.get(name, []))
        elif (kind, name) in ints:
            value = "0x%08x" % ints[(kind, name)]
        else:
            continue
        classes.setdefault(kind, {})[name] = "    public static final %s %s = %s;" % (decl, name, value)
    body = "public final class R {\n"
    for kind, fields in classes.items():
        body += "  public static final class %s {\n  %s\n  }\n" % (kind, "\n  ".join(fields.values()))
    write_r(package, body + "}\n")


def test_config():
    path = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, os.path.join(target, "resources.ap_"), PACKAGE))


def main():
    os.makedirs(work, exist_ok=True)
    source_tree()
    aars = unpack_aars()
    committed = committed_r()
    text = link(aars, committed)
    ints, arrays = parse_r(text)
    check_ids(committed, ints)
    shutil.rmtree(gen, ignore_errors=True)
    body = text[text.index("public final class R"):]
    for package in UNCOMMITTED_R:
        write_r(package, body)
    symbols = {}
    for _, _, package, rtxt in aars:
        symbols[package] = symbols.get(package, "") + rtxt + "\n"
    for package, rtxt in symbols.items():
        if rtxt.strip() and package not in UNCOMMITTED_R and package != PACKAGE:
            library_r(package, rtxt, ints, arrays)
    test_config()


main()
