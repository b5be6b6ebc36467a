#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources).

Maven puts no AAR on a class path, so this script takes each AAR itself:
- its classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes);
- its res/ joins the app's src/main/res in one aapt run (Debian's aapt against Debian's
  framework-res.apk), which writes the app's R.java, R.txt and target/resources.ap_;
- an R.java for each library package is written from the library's R.txt with the app's ids;
- target/test-classes/com/android/tools/test_config.properties tells Robolectric where the
  resource package and the manifest are.
aapt 1 can't read some values of newer AARs as they come: those are rewritten in a copy.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1])
TARGET = os.path.abspath(sys.argv[2])
AARS = os.path.join(TARGET, "aars")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evtanor.mdsonlineandroid"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src", "main", "res")
APP_ASSETS = os.path.join(BASE, "src", "main", "assets")

# aapt takes the first -S before the later ones: libraries that build on others come first.
PRIORITY = ["com.mikepenz", "com.scwang", "com.yanzhenjie", "com.orhanobut", "io.github",
            "com.google.android.material", "androidx.appcompat"]
R_CLASS = re.compile(r"(^|/)R(\$[^/]*)?\.class$")
NEW_VERSION_DIR = re.compile(r"-v(\d+)$")


def read_paths(name):
    text = open(os.path.join(TARGET, name)).read().strip()
    return [p for p in text.split(os.pathsep) if p.endswith(".aar")]


def priority(path):
    group = os.path.relpath(path, os.path.expanduser("~/.m2/repository")).replace(os.sep, ".")
    for i, prefix in enumerate(PRIORITY):
        if group.startswith(prefix):
            return i
    return len(PRIORITY)


def unpack(aar, classes_dir):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        open(os.path.join(out, ".done"), "w").close()
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith("/") or R_CLASS.search(entry) or entry.endswith("module-info.class"):
                    continue
                dest = os.path.join(classes_dir, entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with z.open(entry) as src, open(dest, "wb") as dst:
                    shutil.copyfileobj(src, dst)
    return out


def fix_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<attr\s+name=\"(android:[^\"]+)\"\s+format=\"[^\"]*\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


def copy_res(src, dest, ids):
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    for folder in os.listdir(src):
        m = NEW_VERSION_DIR.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s = os.path.join(src, folder, f)
            d = os.path.join(dest, folder, f)
            if f.endswith(".xml"):
                text = open(s, encoding="utf-8").read()
                if folder.startswith("values"):
                    text = fix_values(text)
                ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)", text))
                open(d, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(s, d)


def package_of(manifest):
    return re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read()).group(1)


def parse_symbols(path):
    table = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def write_r(package, symbols, app):
    by_type = {}
    for (kind, name) in symbols:
        if (kind, name) in app:
            by_type.setdefault(kind, []).append((name,) + app[(kind, name)])
    lines = ["/* Written by build/android.py from aapt's R.txt. */", "package %s;" % package, "",
             "public final class R {"]
    for kind in sorted(by_type):
        lines.append("  public static final class %s {" % kind)
        for name, jtype, value in sorted(by_type[kind]):
            value = value.replace("{", "{ ").replace("}", " }")
            name = name.replace(".", "_")
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    out = os.path.join(GEN, *package.split("."))
    os.makedirs(out, exist_ok=True)
    open(os.path.join(out, "R.java"), "w").write("\n".join(lines) + "\n")


def main():
    main_aars = read_paths("aars-main.txt")
    test_aars = [a for a in read_paths("aars-test.txt") if a not in main_aars]
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    libraries = [unpack(a, classes) for a in sorted(main_aars, key=priority)]
    for a in test_aars:
        unpack(a, test_classes)

    ids = set()
    res_dirs = [APP_RES]
    for folder in os.listdir(APP_RES):
        for f in os.listdir(os.path.join(APP_RES, folder)):
            if f.endswith(".xml"):
                ids.update(re.findall(r"@\+?id/([A-Za-z0-9_.]+)",
                                      open(os.path.join(APP_RES, folder, f), encoding="utf-8").read()))
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, "res")):
            fixed = os.path.join(lib, "res-fixed")
            copy_res(os.path.join(lib, "res"), fixed, ids)
            res_dirs.append(fixed)
    ids_res = os.path.join(TARGET, "ids-res", "values")
    os.makedirs(ids_res, exist_ok=True)
    with open(os.path.join(ids_res, "ids.xml"), "w") as f:
        f.write("<resources>\n")
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write("</resources>\n")
    res_dirs.append(os.path.dirname(ids_res))

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols_dir = os.path.join(TARGET, "aapt")
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", APP_ASSETS, "-I", FRAMEWORK, "-J", GEN, "--output-text-symbols", symbols_dir,
            "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(cmd, check=True)

    app = parse_symbols(os.path.join(symbols_dir, "R.txt"))
    done = {APP_PACKAGE}
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        package = package_of(os.path.join(lib, "AndroidManifest.xml"))
        if package in done or not os.path.exists(r_txt):
            continue
        done.add(package)
        write_r(package, parse_symbols(r_txt), app)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main()
